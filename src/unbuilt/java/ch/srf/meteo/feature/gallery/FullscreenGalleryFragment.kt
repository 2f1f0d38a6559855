package ch.srf.meteo.feature.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.t
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.srf.meteo.R

/**
 * Fragment to display a photo gallery in fullscreen mode.
 */
class FullscreenGalleryFragment : Fragment() {

    /** Arguments used by this fragment. */
    private val args by navArgs<FullscreenGalleryFragmentArgs>()

    /**
     * The Compose view used by this fragment.
     */
    lateinit var composeView: ComposeView

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Create the ComposeView used by this fragment
        composeView = ComposeView(requireContext())

        // Update the status and navigation bar colors of the activity window
        requireActivity().window.apply {
            // The bars are recolored each time the view is created, so coming back to this
            // fragment from the back stack sets these colors again.
            @Suppress("DEPRECATION")
            statusBarColor = t.i.toArgb()
            @Suppress("DEPRECATION")
            navigationBarColor = t.i.toArgb()
        }

        return composeView
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Apply the theme background color to the status and navigation bars again
        val themeBackgroundColor = resources.getColor(R.color.theme_background, requireContext().theme)
        // The bars get the theme background color rather than the colors they had before this
        // fragment changed them.
        requireActivity().window.apply {
            @Suppress("DEPRECATION")
            statusBarColor = themeBackgroundColor
            @Suppress("DEPRECATION")
            navigationBarColor = themeBackgroundColor
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        composeView.apply {
            // The composition is disposed with the fragment's view lifecycle, not the fragment's,
            // so each new view composes afresh from the same navigation arguments.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FullscreenGalleryScreen(
                    galleryId = args.galleryId,
                    galleryPhotoCount = args.galleryPhotoCount,
                    galleryProvider = args.galleryProvider,
                    initialPhotoIndex = args.initialPhotoIndex,
                    onCloseAction = { findNavController().navigateUp() }
                )
            }
        }
    }
}
