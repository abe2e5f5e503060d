package com.qm.game.core.entity;

//JSON Entity
public interface IBaseJsonEntity {

}
