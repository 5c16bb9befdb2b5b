// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; its compiler plugin can't run under kotlin-maven-plugin): view accessors of layout activity_personal_data.
package kotlinx.android.synthetic.main.activity_personal_data

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import cn.syviro.eightplates.userapp.R

/**
 * The plugin caches views per activity and gives null for a missing id, but here every read
 * searches the tree again and a missing id throws.
 */
val Activity.et_name_value: EditText get() = findViewById<EditText>(R.id.et_name_value)!!
val Activity.et_phone_value: EditText get() = findViewById<EditText>(R.id.et_phone_value)!!
val Activity.tv_father_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_father_birthday_value)!!
val Activity.tv_mother_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_mother_birthday_value)!!
val Activity.tv_partner_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_partner_birthday_value)!!
val Activity.tv_son_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_son_birthday_value)!!
val Activity.tv_daughter_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_daughter_birthday_value)!!
val Activity.tv_fatherInLaw_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_fatherInLaw_birthday_value)!!
val Activity.tv_motherInLaw_birthday_value: TextView get() = findViewById<TextView>(R.id.tv_motherInLaw_birthday_value)!!
val Activity.tv_new_activity: TextView get() = findViewById<TextView>(R.id.tv_new_activity)!!
