/*
 * Plugs uCrop into the media picker as its crop engine. When the picker asks for a crop, it builds
 * options for a fixed square crop with hidden bottom controls and a white status bar. It then
 * starts the crop screen from the fragment with the picker's request code, so the result comes
 * back to the picker.
 */
package app.ext

import android.graphics.Color
import android.net.Uri
import androidx.fragment.app.Fragment
import app.util2.CoilImageEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.mlh.slplp.R
import com.yalantis.ucrop.UCrop

class UCropFileEngine : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val options = UCrop.Options().apply {
            setHideBottomControls(true)
            withAspectRatio(1f, 1f)
            isForbidSkipMultipleCrop(true)
            setToolbarCancelDrawable(R.mipmap.ic_back)
            isDarkStatusBarBlack(true)
            setStatusBarColor(Color.WHITE)
        }

        val crop = UCrop.of(srcUri, destinationUri, dataSource)
        crop.withOptions(options)
        crop.setImageEngine(CoilImageEngine())
        crop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
