package com.qm.game.core.entity;

// NET Entity
public interface IBaseNetEntity {

}
