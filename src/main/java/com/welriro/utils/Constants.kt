package com.welriro.utils

class Constants {
    companion object {
        const val action_toCreateTodo = 0
        const val action_toChooseBoard = 1
        const val action_toEditTodo = 2

        const val action_toCreateMemo = 20
        const val action_toEditMemo = 21
        const val action_toChooseNote = 22

        const val action_toCreateTask = 30
        const val action_toEditTask = 31
        const val action_toEditRepeatTodo = 32


        const val action_refresh = 40

        /**
         * Each preference key's value equals its own name, so keys stay distinct as long as the
         * names do.
         */
        const val SP_KEY_MEMO_ADD_SWITCH = "SP_KEY_MEMO_ADD_SWITCH"
        const val SP_KEY_MEMO_SHOW_TIME_SWITCH = "SP_KEY_MEMO_SHOW_TIME_SWITCH"
        const val SP_KEY_MEMO_SHOW_TAG_SWITCH = "SP_KEY_MEMO_SHOW_TAG_SWITCH"

        const val SP_KEY_TASK_ADD_SWITCH = "SP_KEY_TASK_ADD_SWITCH"
        const val SP_KEY_TASK_SHOW_24H_SWITCH = "SP_KEY_TASK_SHOW_24H_SWITCH"
        const val SP_KEY_TASK_SHOW_DONE_SWITCH = "SP_KEY_TASK_SHOW_DONE_SWITCH"

        const val SP_KEY_WIDGET_ADD_SWITCH = "SP_KEY_WIDGET_ADD_SWITCH"

        /**
         * Unlike its neighbours this is a var, so it can be reassigned at runtime.
         */
        var HAD_SHOW_TOP_RITGHT = "HAD_SHOW_TOP_RITGHT"

        const val INTENT_KEY_UPDATE_TOKEN = "INTENT_KEY_UPDATE_TOKEN"

    }
}
