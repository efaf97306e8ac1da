package com.dalmevia.google.beachlite;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;

/**
 * MyContent系のオブジェクトに関して、共通のメソッドなどを置くためのクラス<BR>
 * アクセサから簡単に設定できる
 *
 */
public class Obj {
	/**
	 * Wrapped content whose position and visibility every setter changes directly; it is shared,
	 * not copied.
	 */
	public MyContent Obj;
	public Obj(MyContent lObj){
		Obj = lObj;
	}

	/**
	 * X座標設定をするOBJクラス共通のメソッド
	 * @param x
	 */
	public void setX(int x){
		Obj.nowX=x;
	}
	/**
	 * Y座標設定をするOBJクラス共通のメソッド
	 * @param y
	 */
	public void setY(int y){
		Obj.nowY=y;
	}
	/**
	 * 表示・非表示を設定するOBJクラス共通のメソッド
	 * @param b true,false
	 */
	public void setV(boolean b){
		Obj.visible=b;
	}
}
