/*
 * Holds a user's name, id, token, bound accounts, head image URL, open id and app version.
 */
package com.welriro.data

data class UserAuth(var name: String,
               var uid:Int,
               var token: String,
               var bind_accounts: String,
               var head_img_url: String,
               var open_id:String,
               var app_version:String
              )
