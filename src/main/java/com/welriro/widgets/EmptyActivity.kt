package com.welriro.widgets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.welriro.MainActivity

/**
 * Trampoline started from widget clicks: turns the action_type extra into a deep link for
 * MainActivity, then finishes without showing anything.
 */
class EmptyActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionType = intent.getIntExtra("action_type", 0)
        // Unknown action types, and a blank or missing id in types 1, 2, 21, 22, 31 and 32, fall
        // back to the bare torraren link. Types 0 and 20 do not check boardId, so a missing extra
        // puts the text "null" into the path.
        val deeplinkUrl = when(actionType){
            // todo widget
            0->"com.yellownote://torraren/new/${intent.getStringExtra("boardId")}"
            2->{
                val todoId = intent.getStringExtra("taskId")
                if(todoId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/edit/${todoId}"
            }
            1->{
                // The widget id is read as an Int, unlike taskId and memo_id, which are read as
                // Strings; -1 marks a missing extra.
                val todoId = intent.getIntExtra("widgetId",-1)
                if(todoId!=-1)
                    "com.yellownote://torraren/boardSelect/${todoId}"
                else
                    "com.yellownote://torraren"
            }
            40 ->{  // 刷新 widget 数据
                "com.yellownote://torraren/refresh"
            }
            //plan widget
            30->"com.yellownote://torraren/planNew"
            31->{
                val todoId = intent.getStringExtra("taskId")
                if(todoId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/edit/${todoId}"
            }
            32->{
                val todoId = intent.getStringExtra("taskId")
                if(todoId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/editRepeat/${todoId}"
            }
            // memo widget
            20->"com.yellownote://torraren/memoNew/${intent.getStringExtra("boardId")}"
            21->{
                val todoId = intent.getStringExtra("memo_id")
                if(todoId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/memoEdit/${todoId}"
            }
            22->{
                val todoId = intent.getIntExtra("widgetId",-1)
                if(todoId!=-1)
                    "com.yellownote://torraren/noteSelect/${todoId}"
                else
                    "com.yellownote://torraren"
            }
            else-> "com.yellownote://torraren"
        }
        val ii = Intent(
            Intent.ACTION_VIEW, Uri.parse(deeplinkUrl), this,
            MainActivity::class.java)
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a second
        // one.
        ii.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(ii)
        // Finishing right away keeps this activity out of the back stack.
        finish()
    }
}
