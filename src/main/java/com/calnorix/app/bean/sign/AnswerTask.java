/*
 * Serializable quiz task with a question, four option texts, shop details, a reward and a status
 * code; getAnswer copies only the id, the question and options A to D into a new Answer, leaving
 * shop, reward and status data behind.
 */
package com.calnorix.app.bean.sign;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnswerTask implements Serializable {

    /**
     * "{"id":40,
     * "nick":"","shopLogo":"",
     * "question":"下面哪个知名品牌归属于本站联盟",
     * "A":"迪士尼",
     * "B":"耐克",
     * "C":"日本MUJI", "D":"本站平台", "shopUrl":"",
     * "reward":5, "totalOption":4, "AppTaskStatus":0, "Desc":""}
     */

    private int id;
    private String nick;
    private String shopLogo;
    private String question;

    //选项
    private String A;
    private String B;
    private String C;
    private String D;

    private String shopUrl;
    private int reward;
    private int totalOption;

    /**
     * 任务状态: 0-去答题 1-已答对 2-已答过 3-今日不能答题
     */
    private int AppTaskStatus;
    private String Desc;

    /**
     * Each call builds a fresh Answer, so changing it leaves this task's fields untouched.
     */
    public Answer getAnswer() {
        Answer answer = new Answer();
        answer.setId(id);
        answer.setQuestion(question);
        answer.setA(A);
        answer.setB(B);
        answer.setC(C);
        answer.setD(D);
        return answer;
    }

}
