/*
 * Declares a single boolean flag recording whether registration has happened.
 */
package com.renratro.authentication.interfaces;

public interface RegistrationStore {
    boolean getIsRegistered();
    void setIsRegistered(boolean isRegistered);
}
