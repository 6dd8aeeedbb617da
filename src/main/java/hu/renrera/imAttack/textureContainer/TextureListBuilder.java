/*
 * Static helpers that build lists of TEXTURES enum values: from varargs, from every constant in
 * declaration order, or one at a time through a fluent ListBuilder. Duplicates are kept in order.
 */
package hu.renrera.imAttack.textureContainer;

import hu.renrera.imAttack.resources.RESOURCES;

import java.util.ArrayList;
import java.util.List;

public class TextureListBuilder {

	private TextureListBuilder(){
		
	}
	
	static public List<RESOURCES.TEXTURES> enumList(RESOURCES.TEXTURES...txts) {
		List<RESOURCES.TEXTURES> res = new ArrayList<RESOURCES.TEXTURES>();
		for(RESOURCES.TEXTURES t : txts){
			res.add(t);
		}
		
		return res;
	}
	
	/**
	 * values() yields constants in declaration order, so the list follows that order.
	 */
	static public List<RESOURCES.TEXTURES> getAll() {
		List<RESOURCES.TEXTURES> res = new ArrayList<RESOURCES.TEXTURES>();
		for(RESOURCES.TEXTURES t : RESOURCES.TEXTURES.values()){
			res.add(t);
		}
		
		return res;
	}
	
	static public ListBuilder createListBuilder(){
		return new ListBuilder();
	}
	
	static public class ListBuilder{
		
		private final List<RESOURCES.TEXTURES> res;
		
		private ListBuilder(){
			res = new ArrayList<RESOURCES.TEXTURES>();
		}
		
		public ListBuilder add(RESOURCES.TEXTURES txt){
			res.add(txt);
			return this;
		}
		
		/**
		 * Returns the builder's own list rather than a copy, so later add calls also change a list
		 * already returned.
		 */
		public List<RESOURCES.TEXTURES> build(){
			return res;
		}
	}

}
