package com.obrinex.swissjust.model;

/**
 * Question and answer of a product's use guide. An answer starting with "<" is HTML.
 */
public class GuideItem extends TTGenericPOJO {

    private String question;

    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
