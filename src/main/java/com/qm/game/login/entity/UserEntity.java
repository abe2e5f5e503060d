/*
 * Holds a logged-in user as returned by the login endpoints and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a pair that must list
 * fields in the same order, and CREATOR calls that constructor. Balances are kept as strings
 * rather than numbers.
 */
package com.qm.game.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.qm.game.core.entity.IBaseNetEntity;

public class UserEntity implements Parcelable, IBaseNetEntity {

    /**
     * Boxed Long, so it may be null; writeValue and readValue carry that null through a parcel.
     */
    private Long id;
    public String uid;
    public String wx_unionid;
    public String nickName;
    public String avatar;
    public String token;
    public String phone;
    public String left_money;
    public String left_coin;

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six fields in a fixed order: id, uid, nickName, avatar, token, phone. wx_unionid,
        // left_money and left_coin are not written, so an instance rebuilt from a parcel has them
        // null.
        dest.writeValue(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.token);
        dest.writeString(this.phone);
    }

    public UserEntity() {}

    /**
     * The parameter order puts left_coin before left_money, the reverse of the field declarations;
     * callers must match it, because both are Strings and a swap still compiles.
     */
    public UserEntity(Long id, String uid, String wx_unionid, String nickName, String avatar,
                      String token, String phone, String left_coin, String left_money) {
        this.id = id;
        this.uid = uid;
        this.wx_unionid = wx_unionid;
        this.nickName = nickName;
        this.avatar = avatar;
        this.token = token;
        this.phone = phone;
        this.left_coin = left_coin;
        this.left_money = left_money;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWx_unionid() {
        return wx_unionid;
    }

    public void setWx_unionid(String wx_unionid) {
        this.wx_unionid = wx_unionid;
    }

    public String getLeft_coin() {
        return left_coin;
    }

    public void setLeft_coin(String left_coin) {
        this.left_coin = left_coin;
    }

    public String getLeft_money() {
        return left_money;
    }

    public void setLeft_money(String left_money) {
        this.left_money = left_money;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. A new field must go at the same
     * position in both methods, or every later field is read shifted.
     */
    protected UserEntity(Parcel in) {
        // readValue returns Object, hence the cast; the class loader lets it resolve the boxed
        // type.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uid = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.token = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override public UserEntity createFromParcel(Parcel source) {return new UserEntity(source);}

        @Override public UserEntity[] newArray(int size) {return new UserEntity[size];}
    };
}
