package com.welriro.widgets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.welriro.MainActivity
import com.welriro.utils.Constants

class EmptyActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing action_type extra reads as 0 and is then matched against the Constants values
        // like any sent value.
        val actionType = intent.getIntExtra("action_type", 0)
        // Unknown action types, and a blank or missing id in types 1, 2, 21, 22, 31 and 32, fall
        // back to the bare torraren link. Types 0 and 20 do not check boardId, so a missing extra
        // puts the text "null" into the path.
        val deeplinkUrl = when(actionType){
            // todo widget
            Constants.action_toCreateTodo->"com.yellownote://torraren/new/${intent.getStringExtra("boardId")}"
            // This branch and action_toEditTask both read the taskId extra and build the same edit
            // path; only the repeat branch below uses editRepeat.
            Constants.action_toEditTodo->{
                val todoId = intent.getStringExtra("taskId")
                if(todoId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/edit/${todoId}"
            }
            Constants.action_toChooseBoard->{
                val widgetId = intent.getIntExtra("widgetId",-1)
                if(widgetId!=-1)
                    "com.yellownote://torraren/boardSelect/${widgetId}"
                else
                    "com.yellownote://torraren"
            }
            Constants.action_refresh ->{  // 刷新 widget 数据
                "com.yellownote://torraren/refresh"
            }
            //plan widget
            Constants.action_toCreateTask->"com.yellownote://torraren/planNew"
            Constants.action_toEditTask->{
                val taskId = intent.getStringExtra("taskId")
                if(taskId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/edit/${taskId}"
            }
            Constants.action_toEditRepeatTodo->{
                val taskId = intent.getStringExtra("taskId")
                if(taskId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/editRepeat/${taskId}"
            }
            // memo widget
            Constants.action_toCreateMemo->"com.yellownote://torraren/memoNew/${intent.getStringExtra("boardId")}"
            Constants.action_toEditMemo->{
                val memoId = intent.getStringExtra("memo_id")
                if(memoId.isNullOrEmpty())
                    "com.yellownote://torraren"
                else
                    "com.yellownote://torraren/memoEdit/${memoId}"
            }
            Constants.action_toChooseNote->{
                val widgetId = intent.getIntExtra("widgetId",-1)
                if(widgetId!=-1)
                    "com.yellownote://torraren/noteSelect/${widgetId}"
                else
                    "com.yellownote://torraren"
            }
            else-> "com.yellownote://torraren"
        }
        // Naming MainActivity as the component makes this an explicit intent, so the link goes to
        // that activity and is not resolved against other apps.
        val deeplinkIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(deeplinkUrl), this,
            MainActivity::class.java)
        // If MainActivity already runs in the task, it is moved to the front instead of a new one
        // being stacked.
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(deeplinkIntent)
        // Finishing at once keeps this activity out of the back stack, so it never shows a screen
        // of its own.
        finish()
    }
}
