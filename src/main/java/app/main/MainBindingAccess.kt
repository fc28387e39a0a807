package app.main

import app.binding.MainBinding
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity

/** The activity's binding under the getter name NavItemClickListener calls. */
fun MainActivity.getBinding(): MainBinding = binding
