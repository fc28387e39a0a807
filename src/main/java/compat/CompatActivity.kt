package compat

import androidx.appcompat.app.AppCompatActivity

/** Base of AnimChargingActivity: a plain AppCompatActivity without BaseActivity's ads and binding. */
open class CompatActivity : AppCompatActivity()
