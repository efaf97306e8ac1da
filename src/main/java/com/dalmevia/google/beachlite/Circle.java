package com.dalmevia.google.beachlite;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;

/** Circlemv側クラス
 *
 *
 */

public class Circle {
	int centerX;		//円の中心X
	int centerY;		//円の中心Y
	int r;	//半径
	double startDegree;	//回転開始角度
	double stepDegree;	//回転角度変化量
	double goalDegree;	//回転終了角度
	double Deg,dDeg;

	/** コンストラクタ。
	 * @param cr 半径
	 * @param cstartD 動き開始時角度(反時計回りに角度が増大します)
	 * @param cstepD 1フレームごとの回転角度(反時計回りの時はプラスの値を、時計回りの時はマイナスの値を入れてください)
	 * @param cgoalD 動き終了角度(反時計回りの時は角度が増大するように、時計回りの時は減少するように値を設定してください)
	 */
	public Circle(int cr,double cstartD,double cstepD,double cgoalD){

		r=cr;
		startDegree=cstartD;
		Deg=cstartD;
		stepDegree=cstepD;
		goalDegree=cgoalD;
	}
	/** 円の中心座標を指定します。
	 * @param x 円の中心x
	 * @param y 円の中心y
	 */
	public void xySet(int x, int y){
		centerX=x;
		centerY=y;
	}

	public void stepDChange(double stepD){
		stepDegree=stepD;
	}

	/** 非周期円運動を続けます
	 * @param mobj	移動させたいみけんテキストオブジェクト
	 * @return 動き終了時以外は常にTrueを返します
	 */
	public boolean startCircle(MyContent mobj){
		boolean ret = false;
		// Steps while Deg has not reached goalDegree in the step's direction (up for a positive
		// step, down for a negative, clockwise one).
		if(stopCircle()){
			Deg += stepDegree;
			mvCircle(mobj);
			ret = true;
		}
		return  ret;
	}
	/** 現在角度がゴールか判定します。
	 * @return 現在角度がゴール角度に達していれば(時計回りの時はゴール角度以下、それ以外は以上)false、それ以外はtrueを返します。
	 */
	public boolean stopCircle(){
		if(stepDegree<0 ? Deg<=goalDegree : Deg>=goalDegree){return false;}
		return true;
	}
	/** 周期円運動を続けます
	 * @param mobj	移動させたいみけんテキストオブジェクト
	 */
	public void repCircle(MyContent mobj){
		Deg += stepDegree;

		// Exact equality only: Deg resets at 360 only when the steps land on it exactly, e.g. 1.0
		// or 0.5 steps from 0; a step like 0.7 lets Deg grow past 360.
		if(Deg==360.0){
			Deg=0.0;
		}

		mvCircle(mobj);
	}
	/** 実際に移動させているメソッドです。startCircleや、RepCircle内で使用されています。
	 * @param obj
	 */
	public void mvCircle(MyContent obj){
		int x = 0,y = 0;
		double dX;
			dX = Math.toRadians(Deg);
			x = (int)(centerX + r * Math.cos(dX));			//X座標を設定する
			// Screen Y grows downward, so sin is subtracted to make increasing angles turn
			// anticlockwise on screen.
			y = (int)(centerY - r * Math.sin(dX));			//Y座標を設定する
		obj.nowX=x;
		obj.nowY=y;
	}
	/** 指定した変化量になるための1フレーム毎の変化角度(dDeg)を求めるためのメソッドです。
	 * (startDegree,stepDegree,goalDegreeの設定が終了してから実行してください。)
	 * @param startD 変化開始角度
	 * @param goalD 変化終了角度
	 */
	public void DegSet(double startD,double goalD){
		// d is the frame count of the circle's motion, e.g. (90-0)/1.5 = 60 frames; a stepDegree
		// of 0 divides by zero.
		double d=(goalDegree-startDegree)/stepDegree;
		// Spreads the angle change over the same frame count, e.g. (30-0)/60 = 0.5 degrees per
		// frame.
		dDeg=(goalD-startD)/d;
	}
	/** 角度を変化させるメソッドです<BR>
	 * @param Obj 変化させるMyContentオブジェクト
	 * @param startD 始めの角度
	 * @param goalD 終りの角度
	 */
	public void DegChange(MyContent Obj,double startD,double goalD){
		// dDeg is recomputed only when nowDegrees exactly equals startD, so it must be reset to
		// startD to restart.
		if(Obj.nowDegrees==startD){	//動き開始時
			DegSet(startD,goalD); 		//dDeg(1フレーム毎の角度変化量)をセットします
		}

		if((goalD-Obj.nowDegrees)*dDeg>0){	//終了角度に達するまでフレーム毎にdDegずつ変化します(増減どちらの向きでも)
			Obj.nowDegrees += dDeg;
		}
	}
}
