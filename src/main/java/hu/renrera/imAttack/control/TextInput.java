/*
 * A touchable button sprite that opens an Android dialog when a tap is released, with its text
 * field prefilled from the stored value. The dialog is built on the UI thread. Pressing OK stores
 * the typed text and passes it to the registered listener. A listener must be set with setCallBack
 * before the user confirms, because callBack() hands the value to it directly.
 */
package hu.renrera.imAttack.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import hu.renrera.imAttack.button.ButtonSprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class TextInput extends ButtonSprite {

	private final BaseGameActivity ctx;
	private final String title;
	/**
	 * Starts as the trimmed default text, or null when none was given; OK replaces it with the
	 * dialog text as typed, untrimmed.
	 */
	private String value;

	ICallBackListener callBack;

	public TextInput(float pX, float pY, TextureRegion pTextureRegion,
			Scene scene, float scale, BaseGameActivity ctx, String title,
			String defaultText) {
		super(pX, pY, pTextureRegion, scene, scale);
		this.ctx = ctx;
		this.title = title;
		if (defaultText != null) {
			value = defaultText.trim();
		}

	}

	@Override
	public void inAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reacting only to ACTION_UP opens one dialog per tap, not one for each down and move
		// event.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			showInput();
		}
	}

	private void showInput() {
		// Dialogs must be created on the UI thread, so the building is posted there instead of
		// being done in the touch callback.
		ctx.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(ctx);

				alert.setTitle(title);
				final EditText txt = new EditText(ctx);
				txt.setTextSize(20);
				txt.setText(value);
				txt.setGravity(Gravity.CENTER_HORIZONTAL);
				alert.setView(txt);
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								value = txt.getText().toString();
								callBack();

							}
						});

				final AlertDialog dialog = alert.create();
				// The keyboard is requested only once the dialog is showing, when the text field
				// can take focus.
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						txt.requestFocus();
						InputMethodManager imm = (InputMethodManager) ctx
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(txt, InputMethodManager.SHOW_IMPLICIT);
					}
				});

				dialog.show();
			}
		});
	}
	
	public void callBack(){
		callBack.callBack(value);
	}

	public String getValue() {
		return value;
	}

	public ICallBackListener getCallBack() {
		return callBack;
	}

	public void setCallBack(ICallBackListener callBack) {
		this.callBack = callBack;
	}
}
