/*
 * Wraps an AuthAccount and forwards each getter to it unchanged. Instances can be made only
 * through Builder, whose build() refuses to proceed without an account.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.KidException;

public class AuthAccountWrapper implements AuthAccount {
    private AuthAccount account;
    /**
     * Keeps the reference supplied to the builder. Later changes to the builder do not affect an
     * instance that is already built.
     */
    private AuthAccountWrapper(Builder builder) {
        account = builder.account;
    }

    @Override
    public String getExtra(String key) {
        return account.getExtra(key);
    }

    @Override
    public String getAvatar() {
        return account.getAvatar();
    }

    @Override
    public String getEmpCode() {
        return account.getEmpCode();
    }

    @Override
    public String getEmpId() {
        return account.getEmpId();
    }

    @Override
    public String getName() {
        return account.getName();
    }

    @Override
    public String getPhone() {
        return account.getPhone();
    }

    @Override
    public String getPlatformName() {
        return account.getPlatformName();
    }

    @Override
    public String getPlatformNum() {
        return account.getPlatformNum();
    }

    @Override
    public String getToken() {
        return account.getToken();
    }

    @Override
    public String getUid() {
        return account.getUid();
    }

    public static class Builder {
        private AuthAccount account;

        public Builder setAccount(AuthAccount account) {
            this.account = account;
            return this;
        }

        public AuthAccountWrapper build() {
            // Guarantees a non-null wrapped account, so none of the forwarding getters can fail by
            // dereferencing a null field.
            if (account == null) {
                throw new KidException("authaccount == null");
            }
            return new AuthAccountWrapper(this);
        }
    }
}
