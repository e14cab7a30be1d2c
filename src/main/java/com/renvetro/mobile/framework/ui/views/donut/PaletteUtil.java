/*
 * Builds colour arrays for chart slices, either by blending two colours or by picking from a fixed
 * pool.
 */
package com.renvetro.mobile.framework.ui.views.donut;

import android.animation.ArgbEvaluator;

public class PaletteUtil {


	/**
	 * 颜色渐变
	 * @param startColor 起始颜色
	 * @param endColor 结束颜色
	 * @param count 颜色数量
	 */
	public static int[] getGradientList(int startColor, int endColor, int count){
		if(count < 1) return null;
		if(count == 1) return new int[]{startColor};
		if(count == 2) return new int[]{startColor, endColor};
		
		int[] colorArr = new int[count];
		colorArr[0] = startColor;
		colorArr[colorArr.length - 1] = endColor;

		ArgbEvaluator evaluator = new ArgbEvaluator();
		for(int i = 1; i <= colorArr.length - 2; i++){
			// Evenly spaced blends: count 5 fills the middle with fractions 0.25, 0.5 and 0.75.
			float fraction = i * 1.0f / (colorArr.length - 1);
			colorArr[i] = (Integer)evaluator.evaluate(fraction, startColor, endColor);
			
		}
		return colorArr;
	}
	
	/**
	 * 根据图形数量处理颜色
	 * @param count 图形数量
	 * @param colors 颜色池
	 */
	public static int[] getGradientList(int count,int[] colors){
		if(count < 1) return null;
		int[] colorArr = new int[count];
		// A count of ten returns the pool itself. Six to nine take the last entries in reverse
		// order. One to five take every second entry from the end, e.g. count 3 of ten colours
		// uses 9, 7 and 5. Above ten, the array stays all zero.
		if(count == 10) return colors;
		if(count > 5 && count<10){
			System.arraycopy(colors, 1, colorArr, 0, count);
			for(int i = 0;i<colorArr.length;i++){
				colorArr[i] = colors[colors.length - 1 - i];
			}
			return colorArr;
		} else if(count<=5&&count>0){
			for(int i = 0;i<count;i++){
				colorArr[i] = colors[colors.length - 1 - (i*2)];
			}
			return colorArr;
		}
		
		
		return colorArr;	
		
	}
	
	

}
