/*
 * Serializable profile and balance bean used as the base of User; Lombok generates its accessors,
 * and protected fields let subclasses reach them directly.
 */
package com.calnorix.app.bean.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfo implements Serializable {

	private static final long serialVersionUID = -2929347669076954560L;	
	protected String unid;
	protected String alipay;
	protected int totalfan;
	protected float fancount;
	protected int qubi;
	protected int balance;
	protected String mobile;
	protected int jobrewardqubi;
	protected boolean autoWithDraw;
	protected int sex;
	protected String userlogo;
	protected boolean beNewbie;
	/**
	 * Starts as the empty string rather than null.
	 */
	protected String realName = "";
	protected int gradeBalacne;
	protected String nextGradeTips;
	protected boolean beChosen;
	
	/**
	 * Code 1 gives the first label; every other value, including the default 0, gives the second.
	 */
	public String getSexString(){
		return sex == 1 ? "男" : "女";
	}
	
	public String getSexString(int sex){
		return sex == 1 ? "男" : "女";
	}
	
	/**
	 * Only 1 becomes 2; any other value, such as 0, becomes 1.
	 */
	public void modifySex(){
		if(sex == 1){
			sex = 2;
		}else{
			sex = 1;
		}
	}
}
