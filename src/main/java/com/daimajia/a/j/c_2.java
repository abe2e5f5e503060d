package com.daimajia.a.j;

import com.daimajia.easing.BaseEasingMethod;

public class c_2 extends BaseEasingMethod {

  public c_2(float startValue){
    super(startValue);
  }
  
  @Override
  public Float calculate(float time, float start, float change, float duration) {
    // Quarter sine: rises fastest at time 0 and flattens out, reaching start + change at duration.
    return change * (float) Math.sin(time/duration * (Math.PI/2)) + start;
  }
}
