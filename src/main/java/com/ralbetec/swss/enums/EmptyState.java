/*
 * Names two empty cases, having no games or no players.
 */
package com.ralbetec.swss.enums;

public enum EmptyState {
    NO_GAMES, NO_PLAYERS
}
