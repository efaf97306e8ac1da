package com.dalmevia.google.beachlite;

import java.util.Random;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;

/**
 * Objのmvクラス
 *
 */
public class MvObj extends Obj {
	Random Rand = new Random();

	public int flagX = -1;
	public int flagY = 1;
	public int MaxX,MinX,MaxY,MinY;
	public float spdX,spdY,defaultY;
	/**
	 * rand is fixed per instance at 0, 1 or 2 and rand_boost is twice that, so each object moves
	 * at its own vertical speed in mvRY.
	 */
	private int rand = Rand.nextInt(3);
	private int rand_boost = rand*2;
	public double SplineT;
	public double[] SplineX = new double[3];
	public double[] SplineY = new double[3];


	/**
	 * コンストラクタ
	 * @param lObj
	 */
	public MvObj(MyContent lObj){
		super(lObj);
	}
	/** テーマで設定した移動をチェックし、移動させるためのメソッドです
	 * ここでは、X軸の動きを設定します。
	 * @param spx X軸の変化量
	 * @param max X軸MAX位置
	 * @param mix X軸MIN位置
	 * @param flag 移動方向を決めます。+で右或いは下、-で左或いは上に移動します。
	 * @return flagX
	 */
	public int mvX(float spx,int max,int mix,int flag){
		flagX = flag;
		MaxX = max;
		MinX = mix;
		// The bounds are checked before the step, so a position one step past a bound is allowed
		// and only turned around on the next frame.
		judgeX();
		spdX = spx;
		Obj.nowX = Obj.nowX + flagX*spdX;
		return flagX;
	}
	/**
	 * X軸の変化量を変更します。
	 */
	public void judgeX(){
		if(Obj.nowX>MaxX){
			flagX = flagX*-1;				//X座標がMAX位置を超えていた場合にFlagを反転させてテキスト戻します
		}else if(Obj.nowX<MinX){
			flagX = flagX*-1;				//X座標がMIN位置を下回っていた場合にFlagを反転させてテキスト戻します
		}else{flagX=RandFlag(flagX);}
		// The direction is copied to the horizontal scale so the image is flipped to face the way
		// it moves.
		Obj.nowScaleX = flagX;
	}
	/**
	 * ランダム値の結果、進行方向を+1.-1に設定します。
	 * @param theFlag 実際に使用するflagを設定します。
	 * @return Random結果出力します。
	 */
	public int RandFlag(int theFlag){
		// A 1 in 100 chance per frame to turn around while inside the bounds.
		if(Rand.nextInt(100)==0){
			theFlag=theFlag*-1;
		}
		return theFlag;
	}
	/**　Y座標を動かすためのメソッドです<BR>
	 * @param spy Y軸の変化量
	 * @param may Y軸MAX位置
	 * @param miy Y軸MIN位置
	 * @return flagY
	 */
	public int mvY(float spy,int may,int miy){
		MaxY = may;
		MinY = miy;
		judgeY();
		spdY = spy;
		Obj.nowY = Obj.nowY + (flagY*spdY);
		return flagY;
	}
	public void judgeY(){
		if(Obj.nowY>MaxY){
			flagY = flagY*-1;				//Y座標がMAX位置を超えていた場合にFlagを反転させてテキスト戻します
		}else if(Obj.nowY<MinY){
			flagY = flagY*-1;				//Y座標がMIN位置を下回っていた場合にFlagを反転させてテキスト戻します
		}else{flagY=RandFlag(flagY);}
	}
	/** テーマで設定した移動をチェックし、移動させるためのメソッドです<BR>
	 * ここでは、設定範囲の外に出るとStopします。
	 * @param spx X軸変化量
	 * @param max　X軸MAX位置
	 * @param mix X軸MIN位置
	 * @param flag 進行方向フラグ。+で右、-で左に移動します。
	 * @return flagX
	 */
	public int mvStopX(float spx,int max,int mix,int flag){
		flagX = flag;
		MaxX = max;
		MinX = mix;
		spdX = spx;
		judgeStopX();
		Obj.nowX = Obj.nowX + flagX*spdX;
		return flagX;
	}
	/**
	 * X座標を進行方向設定のうえ、進行方向フラグを変化させないようにします。
	 * 移動最大位置に達していた場合は、flagXを0にし、変数X(nowX)変には何も代入しません。
	 */
	public void judgeStopX(){
		if(Obj.nowX>MaxX){
			// A direction of 0 means stopped; mvStoprestartX later picks a new direction for it.
			flagX = 0;
			Obj.nowScaleX=1;
		}else if(Obj.nowX<MinX){
			flagX = 0;
			Obj.nowScaleX=1;
		}else{
		}
	}
	public int mvStopSetX(){
		// Gives -1, 0 or 1; on 0 the object stays put and the choice is retried next call.
		flagX=Rand.nextInt(3)-1;
		if (flagX==1){
			Obj.nowScaleX=flagX;
			Obj.nowX=MinX;
		}else if(flagX==-1){
			Obj.nowScaleX=flagX;
			Obj.nowX=MaxX;
		}
		return flagX;
	}
	/** テーマで設定した動きをチェックし、移動させるためのメソッドです<BR>
	 * ここでは、flagXが0の場合にどちらかの方向を向くようにします。
	 * @param spx
	 * @param max
	 * @param mix
	 * @param flag
	 * @param setY
	 * @param Setbase
	 * @return
	 */
	public int mvStoprestartX(float spx,int max,int mix,int flag,int setY,int Setbase){
		flagX = flag;
		MaxX = max;
		MinX = mix;
		spdX = spx;
		if(flagX!=0){
			flagX = mvStopX(spdX, MaxX, MinX, flagX);
		}else{
			if(setY!=0){
				// setY of 0 keeps the current Y; otherwise Y is taken from Setbase to
				// Setbase+setY-1.
				Obj.nowY = Rand.nextInt(setY)+Setbase;
			}
			flagX = mvStopSetX();
		}
		return flagX;
	}
	/** テーマで設定した動きをチェックし、移動させるためのメソッドです<BR>
	 * ここでは、設定範囲の外に出るとStopします。
	 * @param spy Y軸変化量
	 * @param may Y軸MAX位置
	 * @param miy Y軸MIN位置
	 * @return flagY
	 */
	public int mvStopY(float spy,int may,int miy){
		MaxY = may;
		MinY = miy;
		judgeStopY();
		spdY = spy;
		Obj.nowY = Obj.nowY + (flagY*spdY);
		return flagY;
	}
	/**
	 * Y座標を進行方向設定のうえ、進行方向フラグを変化させないようにします。
	 * 移動最大位置に達していた場合は、flagYを0にし、変数Y(nowY)には何も代入しません。
	 */
	public void judgeStopY(){
		if(Obj.nowY>MaxY){
			flagY = 0;
		}else if(Obj.nowY<MinY){
			flagY = 0;
		}else{
		}
	}

	/**
	 * DefaltYの設定範囲内でYを動かします。
	 * @param spy y座標の変化量
	 * @param dY Y座標の基準座標
	 * @param ampTY 基準座標からの最高振幅の大きさ
	 * @param ampBY 基準座標からの最低振幅の大きさ
	 * @return
	 */
	public int mvRY(float spy,float dY,int ampTY,int ampBY){
		spdY = spy;
		defaultY = dY;
		// Any flagY other than 1 or -1, such as 0 left by judgeStopY, leaves Y unchanged.
		if(flagY==-1){
			if(Obj.nowY<defaultY-ampTY){//Defaultから一定幅で上下に動かします
				flagY = 1;
			}else{Obj.nowY = Obj.nowY+((spdY+rand_boost)*flagY);}
		}else if(flagY==1){
			if(Obj.nowY>defaultY+ampBY){
				flagY = -1;
			}else{Obj.nowY = Obj.nowY+((spdY+rand)*flagY);}
		}
		return flagY;
	}

	/** テーマで設定した動きをチェックし、移動させるためのメソッドです<BR/>
	 * ここでは、マックスポジション或いはminポジションに移動させます。
	 * @param spx		X軸変化量
	 * @param max 		X軸MAX位置
	 * @param mix 		X軸MIN位置
	 * @param flag 	進行方向フラグ
	 * @return flagX
	 */
	public int mvRestartX(float spx,int max,int mix,int flag){
		flagX = flag;					//テキスト移動方向を取得
		MaxX = max;				//テキスト移動最大
		MinX = mix;				//テキスト移動最小
		spdX = spx;					//テキスト移動スピード
		judgerestartX();				//テキストの位置が設定範囲内かどうかの判定
		Obj.nowX = Obj.nowX + flagX*spdX;			//spdXずつテキストを移動させる
		return flagX;
	}
	/**
	 * X座標を進行方向設定のうえでMAXとMinの位置に設定します。
	 */
	public void judgerestartX(){
		// Outside the range the object jumps to the side it starts from for its direction, so the
		// movement wraps instead of bouncing.
		if(Obj.nowX>MaxX){
			if(flagX == 1){
				Obj.nowX = MinX;
			}else if(flagX == -1){
				Obj.nowX = MaxX;
			}
		}else if(Obj.nowX<MinX){
			if(flagX == 1){
				Obj.nowX = MinX;
			}else if(flagX == -1){
				Obj.nowX = MaxX;
			}
		}else{
		}
	}

	/**
	 * 曲線運動を行います。
	 * @return
	 */
	public boolean mvSplineCurve(double dT,boolean ret){
			//		物体の位置を設定
			this.Obj.nowX = (float)(((1-this.SplineT)*(1-this.SplineT)* this.SplineX[0] + (2*this.SplineT)*(1-this.SplineT)* this.SplineX[1] + (this.SplineT*this.SplineT)* this.SplineX[2]));
			// Quadratic Bezier with SplineX/Y[0] as start, [1] as control and [2] as end, for
			// SplineT from 0 to 1.
			this.Obj.nowY = (float)(((1-this.SplineT)*(1-this.SplineT)* this.SplineY[0] + (2*this.SplineT)*(1-this.SplineT)* this.SplineY[1] + (this.SplineT*this.SplineT)* this.SplineY[2]));
			// T stops at 1, so the call that draws the end point reports completion.
			if(this.SplineT>=1){
				ret = false;
			}
			//		Ｔの値を進める
			this.SplineT = Math.min(this.SplineT + dT, 1);

			return ret;
	}

}
