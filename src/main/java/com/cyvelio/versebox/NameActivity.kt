/*
 * Collects the user's name. When a name is already stored, it fills the field with it and relabels
 * the button "Update". On a valid entry it saves the name and goes to LanguageActivity if no
 * language is stored yet, otherwise to MainActivity, finishing itself either way.
 */
package com.cyvelio.versebox

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.cyvelio.versebox.databinding.ActivityNameBinding
import com.cyvelio.versebox.misc.Preferencemanager

class NameActivity : AppCompatActivity() {

    lateinit var binding: ActivityNameBinding
    lateinit var preferencemanager: Preferencemanager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_name)

        preferencemanager= Preferencemanager(this)
        if(!preferencemanager.userName.isNullOrEmpty()){
            binding.nameEdtTxt.setText(preferencemanager.userName)
            binding.nxtBtn.setText("Update")
        }
        binding.nxtBtn.setOnClickListener {
            // Accepts two or more characters, spaces included: "A" is rejected, while "Al" or two
            // spaces are saved.
            if (binding.nameEdtTxt.text.toString().isNotEmpty() && binding.nameEdtTxt.text.toString().length>=2) {
                preferencemanager.userName = binding.nameEdtTxt.text.toString()
                // Only a missing or empty language sends the user through language selection.
                if(preferencemanager.language.isNullOrEmpty()){
                    startActivity(Intent(this, LanguageActivity::class.java))
                    finish()
                }
                else{
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            else{
                Toast.makeText(this,"Please enter a valid name",Toast.LENGTH_SHORT).show()
                binding.nameEdtTxt.setError("Invalid Name")
            }

        }
    }
}
