// Stand-in for Ali auth's Session: the signed-in Taobao user that AlibcLogin.getSession answers.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String openId;
    public String avatarUrl;
}
