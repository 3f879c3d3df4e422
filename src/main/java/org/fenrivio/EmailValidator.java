/*
 * Exposes Validate's email check through one instance, created on the first getInstance call and
 * reused afterwards.
 */
package org.fenrivio;

import org.fenrivio.utils.Validate;

/**
 * Checks an email address with the pattern in Validate.InputType.Email.
 */
public class EmailValidator {

    private static EmailValidator instance;

    public static EmailValidator getInstance() {
        if (instance == null)
            instance = new EmailValidator();
        return instance;
    }

    public boolean validate(String email) {
        return Validate.validate(email, Validate.InputType.Email);
    }
}
