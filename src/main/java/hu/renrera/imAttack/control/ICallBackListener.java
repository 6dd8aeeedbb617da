/*
 * Receives one string value, such as text entered in a dialog.
 */
package hu.renrera.imAttack.control;

public interface ICallBackListener {
	void callBack(String value);
}
