package com.daimajia.a.j;

import com.daimajia.easing.BaseEasingMethod;

/**
 * Cosine easing: returns start at time 0, start + change/2 at duration/2, and start + change at
 * duration.
 */
public class b_2 extends BaseEasingMethod {
  
  public b_2(float startValue){
    super(startValue);
  }
  
  @Override
  public Float calculate(float time, float start, float change, float duration) {
    return -change/2 * ((float)Math.cos(Math.PI * time/duration) - 1) + start;
  }
  
}
