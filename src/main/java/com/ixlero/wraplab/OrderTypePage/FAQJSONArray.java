package com.ixlero.wraplab.OrderTypePage;

/**
 * One question and answer of the app's FAQ.
 */
public class FAQJSONArray {
    public String question = "";
    public String answer = "";

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
