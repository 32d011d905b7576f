/*
 * Result of a call attempt, built only through the static factories because every constructor is
 * private.
 */
package com.renratro.solutohome.contactSupport.call;

public class CallResult {
    public String error;
    public boolean success;

    private CallResult() {
        success = true;
    }

    /**
     * For error results, success keeps its default false.
     */
    private CallResult(String error) {
        this.error = error;
    }

    /**
     * The exception's contents are ignored; only the fixed SimInvalid code is stored as the error.
     */
    private CallResult(SimInvalidException e) {
        error = "SimInvalid";
    }

    public static CallResult Success() {
        return new CallResult();
    }

    public static CallResult Error(String error) {
        return new CallResult(error);
    }

    public static CallResult Error(SimInvalidException e) {
        return new CallResult(e);
    }
}
