/*
 * Lets error handling tell an expired login apart from other failures with a type check; the code
 * is always "1024".
 */
package com.quarinex.basic.network.exception;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** The server answered code "1024": the login has expired and the user must log in again. */
public class KLoginExpiresException extends KResultException {

    public KLoginExpiresException(String message) {
        super(ExBaseEntity.CODE_LOGIN_EXPIRED, message);
    }
}
