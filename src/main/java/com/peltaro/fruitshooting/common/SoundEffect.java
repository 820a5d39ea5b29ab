/*
 * Lists the game's sound effects, each with a numeric id and an asset file name; getId gives the
 * key under which GameAssets caches the loaded Sound.
 */
package com.peltaro.fruitshooting.common;

public enum SoundEffect {

        BOMB_BANG(1, "bomb_no.ogg"),

        BALL_IMPINGE(2, "click.ogg"),

        BALL_BANG(3, "bong_cham.ogg"),

        COLLAPSES(4, "bongno.ogg"),

        IMPINGE_LINE(5, "bongxapxuong.ogg"),

        OVERGAME(6, "cham_day.ogg"),

        BIRD(7, "chimbay_prepare.ogg"),

        CLICK(9, "game_over.ogg"),

        WARNING(10, "warning.ogg"),

        WIN(11, "win.ogg");

        /**
         * Ids are distinct, so each effect keys its own SparseArray slot.
         */
        private int id;

        private String fileName;

        private SoundEffect(int id, String fileName) {
            this.id = id;
            this.fileName = fileName;
        }

        public int getId() {
            return this.id;
        }
    }
