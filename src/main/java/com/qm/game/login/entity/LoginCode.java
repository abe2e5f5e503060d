package com.qm.game.login.entity;

import com.qm.game.core.entity.IBaseNetEntity;

/**
 * The data of a sent SMS code (BaseEntity&lt;LoginCode&gt;); the login screen only reads whether the
 * code was sent.
 */
public class LoginCode implements IBaseNetEntity {
}
