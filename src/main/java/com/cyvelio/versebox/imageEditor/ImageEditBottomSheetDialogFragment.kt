/*
 * Shows a transparent, undimmed bottom sheet where the host activity's image editor changes one
 * property at a time: verse and chapter font sizes, brightness, font style, text colour or frame.
 * newInstance puts the current value and a type key into the arguments. onCreateView inflates the
 * layout and clears the window background and dim. onActivityCreated then casts the host activity
 * to ImageEditListener, shows only the container for that type and marks the current value. Every
 * later slider move, button tap or wheel change goes straight to the listener, so the activity
 * applies each edit while the sheet stays open; the sheet itself keeps only its highlight
 * backgrounds and the fontType chosen by the radio group.
 */
package com.cyvelio.versebox.imageEditor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.cyvelio.versebox.R
import com.cyvelio.versebox.databinding.ImageEditBottomSheetBinding
import com.github.antonpopoff.colorwheel.gradientseekbar.setAlphaChangeListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Nothing is handed back when the sheet is dismissed; each edit leaves through an
 * imageEditListener callback at the moment it happens, so closing the sheet needs no result
 * handling.
 */
class ImageEditBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read in onActivityCreated, which runs after it, so every view
     * lookup below finds the inflated layout.
     */
    lateinit var binding: ImageEditBottomSheetBinding
    /**
     * Taken from the host activity in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException. Every handler that uses it is attached in that same
     * method, after the assignment.
     */
    lateinit var imageEditListener: ImageEditListener
    /**
     * Sent with every font style tap. It starts as "Verse" and becomes "chapter" or "verse" only
     * when the radio group's checked button changes, so a tap before any radio change sends
     * "Verse".
     */
    var fontType = "Verse"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.image_edit_bottom_sheet,
            container,
            false
        )
        // Lets binding expressions in the layout observe LiveData against this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        // Both calls make the window background transparent, so only the layout's own drawn shape
        // shows; the second, from a resource, replaces the drawable set by the first. dialog is
        // non-null here only when the fragment is shown as a dialog; otherwise the !! throws
        // NullPointerException.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A dim amount of 0 keeps the activity behind fully visible, so the image that the
        // listener updates can be watched while the controls move.
        dialog!!.window?.setDimAmount(0f)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * All setup needs both the arguments and the binding, so it runs here, after onCreateView. The
     * listener is resolved first because every handler below calls it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity must implement ImageEditListener, or this cast throws
        // ClassCastException. The branches below compare the "type" argument in turn; a missing or
        // unknown type matches none, so no container is revealed and no handler is attached.
        imageEditListener = activity as ImageEditListener
        if (requireArguments().getString("type") == "fontSize") {
            binding.fontSizeContainer.visibility = View.VISIBLE
            // The value holds both sizes as "verse#chapter": "24#18" splits into ["24","18"],
            // putting 24 on seekbar and 18 on seekbar2. A value without "#" gives one part, so
            // fontSizes[1] throws IndexOutOfBoundsException; a non-numeric part throws
            // NumberFormatException, and a null value fails at the !!.
            val fontSizes = requireArguments().getString("value")!!.split("#")
            // Progress is set before the listeners are attached, so restoring the current sizes
            // does not send them back to the activity; SeekBar clamps a number outside its range
            // to the nearest end.
            binding.seekbar.progress = fontSizes[0].toInt()
            binding.seekbar2.progress = fontSizes[1].toInt()
            binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so any later progress change, by touch or by code,
                    // reaches the activity. The integer progress is passed as a Float, so 24
                    // becomes 24.0f.
                    imageEditListener.onVerseFontSizeChangedListener(progress.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            binding.seekbar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Same path as the verse bar, but driven by seekbar2 and the second "#" part,
                    // and reported as the chapter size.
                    imageEditListener.onChapterFontSizeChangedListener(progress.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        } else if (requireArguments().getString("type") == "brightness") {
            binding.brightnessContainer.visibility = View.VISIBLE

            // The value is a single integer string such as "50". It is applied before the listener
            // is attached, so the starting position is not reported back, and a non-numeric string
            // throws NumberFormatException.
            binding.brightnessSeekbar.progress = requireArguments().getString("value")!!.toInt()
            binding.brightnessSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The raw progress is sent as a Float; any scaling into a brightness factor is
                    // left to the listener.
                    imageEditListener.onBrightnessChangedListener(progress.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        } else if (requireArguments().getString("type") == "fontStyle") {
            binding.fontStyleContainer.visibility = View.VISIBLE
            // Only the matching button is turned green here, and the other nine keep the
            // backgrounds the layout gives them. Matching is by exact text, so a value outside
            // "font1".."font10", or one with different case such as "Font1", highlights none.
            when (requireArguments().getString("value")) {
                "font1" -> {
                    binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font2" -> {
                    binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font3" -> {
                    binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font4" -> {
                    binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font5" -> {
                    binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font6" -> {
                    binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font7" -> {
                    binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font8" -> {
                    binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font9" -> {
                    binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_green)
                }
                "font10" -> {
                    binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_green)
                }
            }
            // Each of the ten handlers repaints all ten buttons so that exactly one is green, then
            // sends its own key with the value fontType has at tap time. Adding a style means
            // adding a case to the when above, a line to every handler's repaint list and a new
            // handler.
            binding.fontStyle1.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font1", fontType)
            }
            binding.fontStyle2.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font2", fontType)
            }
            binding.fontStyle3.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font3", fontType)
            }
            binding.fontStyle4.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font4", fontType)
            }
            binding.fontStyle5.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font5", fontType)
            }
            binding.fontStyle6.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font6", fontType)
            }
            binding.fontStyle7.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font7", fontType)
            }
            binding.fontStyle8.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font8", fontType)
            }
            binding.fontStyle9.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_green)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_grey)
                imageEditListener.onFontStyleChangedListener("font9", fontType)
            }
            binding.fontStyle10.setOnClickListener {
                binding.fontStyle1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle4.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle5.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle6.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle7.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle8.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle9.setBackgroundResource(R.drawable.txt_box_grey)
                binding.fontStyle10.setBackgroundResource(R.drawable.txt_box_green)
                imageEditListener.onFontStyleChangedListener("font10", fontType)
            }
            // A radio change only updates fontType and sends nothing. Switching from verse to
            // chapter leaves the chapter text unchanged until the next style tap. Any checked id
            // other than chapter_rdo, including -1 when the group is cleared, selects "verse".
            binding.fontTxtGrp.setOnCheckedChangeListener { radioGroup, i ->
                if (i == R.id.chapter_rdo) {
                    fontType = "chapter"
                }
                else {
                    fontType = "verse"
                }
            }
        } else if (requireArguments().getString("type") == "color") {
            binding.fontColorContainer.visibility = View.VISIBLE
            // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException for other strings, so the value must be in one of those
            // forms. Both the wheel and the alpha bar's start colour begin from it.
            binding.colorWheel.setRgb(Color.parseColor(requireArguments().getString("value")))
            binding.wheelSeekbar.startColor = Color.parseColor(requireArguments().getString("value"))

            // Matching is by exact text, case included. "#FFFFFF" parses to the same colour as the
            // first swatch but lights no circle, and any colour not among the six, such as one
            // picked earlier on the wheel, leaves the circles as the layout shows them.
            when (requireArguments().getString("value")) {
                "#ffffff" -> {
                    binding.color1.setBackgroundResource(R.drawable.circle_green)
                    binding.color2.setBackgroundResource(R.drawable.circle_grey)
                    binding.color3.setBackgroundResource(R.drawable.circle_grey)
                    binding.color4.setBackgroundResource(R.drawable.circle_grey)
                    binding.color5.setBackgroundResource(R.drawable.circle_grey)
                    binding.color6.setBackgroundResource(R.drawable.circle_grey)
                }
                "#757575" -> {
                    binding.color1.setBackgroundResource(R.drawable.circle_grey)
                    binding.color2.setBackgroundResource(R.drawable.circle_green)
                    binding.color3.setBackgroundResource(R.drawable.circle_grey)
                    binding.color4.setBackgroundResource(R.drawable.circle_grey)
                    binding.color5.setBackgroundResource(R.drawable.circle_grey)
                    binding.color6.setBackgroundResource(R.drawable.circle_grey)
                }
                "#242424" -> {
                    binding.color1.setBackgroundResource(R.drawable.circle_grey)
                    binding.color2.setBackgroundResource(R.drawable.circle_grey)
                    binding.color3.setBackgroundResource(R.drawable.circle_green)
                    binding.color4.setBackgroundResource(R.drawable.circle_grey)
                    binding.color5.setBackgroundResource(R.drawable.circle_grey)
                    binding.color6.setBackgroundResource(R.drawable.circle_grey)
                }
                "#FFBB86FC" -> {
                    binding.color1.setBackgroundResource(R.drawable.circle_grey)
                    binding.color2.setBackgroundResource(R.drawable.circle_grey)
                    binding.color3.setBackgroundResource(R.drawable.circle_grey)
                    binding.color4.setBackgroundResource(R.drawable.circle_green)
                    binding.color5.setBackgroundResource(R.drawable.circle_grey)
                    binding.color6.setBackgroundResource(R.drawable.circle_grey)
                }
                "#FF018786" -> {
                    binding.color1.setBackgroundResource(R.drawable.circle_grey)
                    binding.color2.setBackgroundResource(R.drawable.circle_grey)
                    binding.color3.setBackgroundResource(R.drawable.circle_grey)
                    binding.color4.setBackgroundResource(R.drawable.circle_grey)
                    binding.color5.setBackgroundResource(R.drawable.circle_green)
                    binding.color6.setBackgroundResource(R.drawable.circle_grey)
                }
                "#5a422a" -> {
                    binding.color1.setBackgroundResource(R.drawable.circle_grey)
                    binding.color2.setBackgroundResource(R.drawable.circle_grey)
                    binding.color3.setBackgroundResource(R.drawable.circle_grey)
                    binding.color4.setBackgroundResource(R.drawable.circle_grey)
                    binding.color5.setBackgroundResource(R.drawable.circle_grey)
                    binding.color6.setBackgroundResource(R.drawable.circle_green)
                }
            }
            // Each swatch handler sends its colour string first, then moves the wheel and the
            // alpha bar's start colour to it and repaints all six circles so only the tapped one
            // is green. These strings must stay identical to the keys in the when above, or a
            // reopened sheet will not relight the swatch.
            binding.color1.setOnClickListener {
                imageEditListener.onFontColorListener("#ffffff")
                binding.colorWheel.setRgb(Color.parseColor("#ffffff"))
                binding.wheelSeekbar.startColor = Color.parseColor("#ffffff")
                binding.color1.setBackgroundResource(R.drawable.circle_green)
                binding.color2.setBackgroundResource(R.drawable.circle_grey)
                binding.color3.setBackgroundResource(R.drawable.circle_grey)
                binding.color4.setBackgroundResource(R.drawable.circle_grey)
                binding.color5.setBackgroundResource(R.drawable.circle_grey)
                binding.color6.setBackgroundResource(R.drawable.circle_grey)
            }
            binding.color2.setOnClickListener {
                imageEditListener.onFontColorListener("#757575")
                binding.colorWheel.setRgb(Color.parseColor("#757575"))
                binding.wheelSeekbar.startColor = Color.parseColor("#757575")
                binding.color1.setBackgroundResource(R.drawable.circle_grey)
                binding.color2.setBackgroundResource(R.drawable.circle_green)
                binding.color3.setBackgroundResource(R.drawable.circle_grey)
                binding.color4.setBackgroundResource(R.drawable.circle_grey)
                binding.color5.setBackgroundResource(R.drawable.circle_grey)
                binding.color6.setBackgroundResource(R.drawable.circle_grey)
            }
            binding.color3.setOnClickListener {
                imageEditListener.onFontColorListener("#242424")
                binding.colorWheel.setRgb(Color.parseColor("#242424"))
                binding.wheelSeekbar.startColor = Color.parseColor("#242424")
                binding.color1.setBackgroundResource(R.drawable.circle_grey)
                binding.color2.setBackgroundResource(R.drawable.circle_grey)
                binding.color3.setBackgroundResource(R.drawable.circle_green)
                binding.color4.setBackgroundResource(R.drawable.circle_grey)
                binding.color5.setBackgroundResource(R.drawable.circle_grey)
                binding.color6.setBackgroundResource(R.drawable.circle_grey)
            }
            binding.color4.setOnClickListener {
                imageEditListener.onFontColorListener("#FFBB86FC")
                binding.colorWheel.setRgb(Color.parseColor("#FFBB86FC"))
                binding.wheelSeekbar.startColor = Color.parseColor("#FFBB86FC")
                binding.color1.setBackgroundResource(R.drawable.circle_grey)
                binding.color2.setBackgroundResource(R.drawable.circle_grey)
                binding.color3.setBackgroundResource(R.drawable.circle_grey)
                binding.color4.setBackgroundResource(R.drawable.circle_green)
                binding.color5.setBackgroundResource(R.drawable.circle_grey)
                binding.color6.setBackgroundResource(R.drawable.circle_grey)
            }
            binding.color5.setOnClickListener {
                imageEditListener.onFontColorListener("#FF018786")
                binding.colorWheel.setRgb(Color.parseColor("#FF018786"))
                binding.wheelSeekbar.startColor = Color.parseColor("#FF018786")
                binding.color1.setBackgroundResource(R.drawable.circle_grey)
                binding.color2.setBackgroundResource(R.drawable.circle_grey)
                binding.color3.setBackgroundResource(R.drawable.circle_grey)
                binding.color4.setBackgroundResource(R.drawable.circle_grey)
                binding.color5.setBackgroundResource(R.drawable.circle_green)
                binding.color6.setBackgroundResource(R.drawable.circle_grey)
            }
            binding.color6.setOnClickListener {
                imageEditListener.onFontColorListener("#5a422a")
                binding.colorWheel.setRgb(Color.parseColor("#5a422a"))
                binding.wheelSeekbar.startColor = Color.parseColor("#5a422a")
                binding.color1.setBackgroundResource(R.drawable.circle_grey)
                binding.color2.setBackgroundResource(R.drawable.circle_grey)
                binding.color3.setBackgroundResource(R.drawable.circle_grey)
                binding.color4.setBackgroundResource(R.drawable.circle_grey)
                binding.color5.setBackgroundResource(R.drawable.circle_grey)
                binding.color6.setBackgroundResource(R.drawable.circle_green)
            }
            // The wheel reports an ARGB Int, and the mask drops its alpha byte: 0xFF3366CC becomes
            // "#3366CC", so the wheel always sends a six-digit string. It also keeps the alpha
            // bar's start colour in step with the wheel.
            binding.colorWheel.colorChangeListener = { color: Int ->
                val hex = String.format("#%06X", 0xFFFFFF and color)
                imageEditListener.onFontColorListener(hex)
                binding.wheelSeekbar.startColor = color
            }

            // The alpha slider's progress is not used. Its colour is sent on whole as "#AARRGGBB",
            // so the text takes the transparency that the bar reports.
            binding.wheelSeekbar.setAlphaChangeListener { progress: Float, color: Int ->
                val hex = String.format("#%08X", color)
                // %08X prints all 32 bits of the Int as unsigned hex, with alpha first. Opaque
                // red, -65536 or 0xFFFF0000, becomes "#FFFF0000", and 0x80FF0000 becomes
                // "#80FF0000".
                imageEditListener.onFontColorListener(hex)
            }
        } else if (requireArguments().getString("type") == "frame") {
            binding.frameContainer.visibility = View.VISIBLE
            // Unlike the font styles, each case here repaints all four boxes, so exactly one is
            // green when the value matches; an unmatched value leaves all four as the layout
            // defines them.
            when (requireArguments().getString("value")) {
                "frame1" -> {
                    binding.frame1.setBackgroundResource(R.drawable.txt_box_green)
                    binding.frame2.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame3.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame4.setBackgroundResource(R.drawable.txt_box_grey)
                }
                "frame2" -> {
                    binding.frame1.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame2.setBackgroundResource(R.drawable.txt_box_green)
                    binding.frame3.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame4.setBackgroundResource(R.drawable.txt_box_grey)
                }
                "frame3" -> {
                    binding.frame1.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame2.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame3.setBackgroundResource(R.drawable.txt_box_green)
                    binding.frame4.setBackgroundResource(R.drawable.txt_box_grey)
                }
                "frame4" -> {
                    binding.frame1.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame2.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame3.setBackgroundResource(R.drawable.txt_box_grey)
                    binding.frame4.setBackgroundResource(R.drawable.txt_box_green)
                }
            }
            // The listener is told before the boxes are repainted. The key sent must match the
            // cases above, or reopening the sheet will not relight this frame.
            binding.frame1.setOnClickListener {
                imageEditListener.onFrameListener("frame1")
                binding.frame1.setBackgroundResource(R.drawable.txt_box_green)
                binding.frame2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame4.setBackgroundResource(R.drawable.txt_box_grey)
            }
            binding.frame2.setOnClickListener {
                imageEditListener.onFrameListener("frame2")
                binding.frame1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame2.setBackgroundResource(R.drawable.txt_box_green)
                binding.frame3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame4.setBackgroundResource(R.drawable.txt_box_grey)
            }
            binding.frame3.setOnClickListener {
                imageEditListener.onFrameListener("frame3")
                binding.frame1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame3.setBackgroundResource(R.drawable.txt_box_green)
                binding.frame4.setBackgroundResource(R.drawable.txt_box_grey)
            }
            binding.frame4.setOnClickListener {
                imageEditListener.onFrameListener("frame4")
                binding.frame1.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame2.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame3.setBackgroundResource(R.drawable.txt_box_grey)
                binding.frame4.setBackgroundResource(R.drawable.txt_box_green)
            }
        }

    }

    /**
     * newInstance is how the sheet is built. onActivityCreated calls requireArguments(), which
     * throws IllegalStateException when no arguments were set, and both keys are read from them.
     */
    companion object {
        /**
         * Lets Java callers write ImageEditBottomSheetDialogFragment.newInstance(...) without
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(value: String, type: String) =
            ImageEditBottomSheetDialogFragment().apply {
                // The value is stored with putSerializable and read back with getString. The type
                // keys handled are "fontSize", "brightness", "fontStyle", "color" and "frame",
                // each with its own value format, for example newInstance("24#18", "fontSize") or
                // newInstance("#ffffff", "color").
                arguments = Bundle().apply {
                    putSerializable("value", value)
                    putString("type", type)
                }
            }
    }
}
