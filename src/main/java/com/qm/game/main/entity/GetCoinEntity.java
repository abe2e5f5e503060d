/*
 * Coin-adding response: coins gained, coin and cash balances, and an error message, all as
 * strings.
 */
package com.qm.game.main.entity;

import com.qm.game.core.entity.IBaseNetEntity;

public class GetCoinEntity implements IBaseNetEntity {
    //本次操作获取的金币数量
    public String add_coin;

    //当前用户的金币余额
    public String left_coin;

    //当前用户的可提现余额
    public String left_money;

    //操作失败提示
    public  String error_info;

}
