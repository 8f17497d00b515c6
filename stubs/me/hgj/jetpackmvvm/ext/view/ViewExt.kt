// Stand-in for the JetpackMvvm framework: view helpers.
package me.hgj.jetpackmvvm.ext.view

import android.widget.EditText

fun EditText.isEmpty(): Boolean = text.toString().isEmpty()
