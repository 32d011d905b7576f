/*
 * One quiz step; options maps button text to next step key or URL.
 */
package com.renratro.solutohome.sendQuiz;

import java.util.Map;

public class QuizItemModel {
    String url;
    String headline;
    String message;
    Map<String, String> options;
}
