package com.dorsaria.integratedserviceplat.customview;

/**
 * 短信控件点发送前的搭建的校验监听器
 * 
 */
public interface OnCustomListener {
	/**
	 * 这里回调做发送窗体按键前的用户的前置校验(完成后返回true，中间过程失败信息请放于控件的messageView里)
	 * 告诉控件窗体可以继续向下走，中间过程不通过请返回false
	 */
	public boolean validate();
}
