package com.qm.game.event;

import com.qm.game.login.entity.UserEntity;

/**
 * Posted on the default EventBus when the user changes: type 1 after a login, 2 when the user's
 * coins or money changed (with the updated user), 3 after the backend logged the user out.
 */
public class LoginSuccessEvent {

    private final int type;

    private final UserEntity userEntity;

    public LoginSuccessEvent(int type) {
        this(type, null);
    }

    public LoginSuccessEvent(int type, UserEntity userEntity) {
        this.type = type;
        this.userEntity = userEntity;
    }

    public int getType() {
        return type;
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }
}
