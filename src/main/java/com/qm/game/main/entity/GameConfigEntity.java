package com.qm.game.main.entity;

import com.qm.game.core.entity.IBaseNetEntity;

/**
 * The app settings the backend gives at start (api/v1/setting/index); MainActivity keeps them and
 * hands the login screen its image-captcha switch ("1" on).
 */
public class GameConfigEntity implements IBaseNetEntity {

    public String image_verification;
}
