package com.ixlero.wraplab.OrderTypePage;

/**
 * One question and answer of the app's FAQ.
 */
public class FAQJSONArray {
    public String question = "";
    public String answer = "";

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
