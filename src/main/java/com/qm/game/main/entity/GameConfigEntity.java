package com.qm.game.main.entity;

/**
 * The app settings the backend gives at start; MainActivity keeps them. The fields the main
 * screen shows come with it (issue 7).
 */
public class GameConfigEntity {
}
