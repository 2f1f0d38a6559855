/*
 * Shows a swipeable pager of gallery images with an "n/total" counter and the title, description
 * and source of the shown image. onViewCreated reads the Gallery from the hosting activity's
 * intent extras, gives its images to PictureDetailsPagerAdapter and starts on the gallery's stored
 * index. Each page change then goes through the inner listener, which writes the new index back
 * into the shared Gallery, pushes it on the event bus and refreshes the texts. When the activity
 * supports lifecycle callbacks, the pager position and gallery id are handed back as the activity
 * result.
 */
package ch.srf.android.component.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import ch.srf.android.R;
import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.entity.GalleryImage;
import ch.srf.android.component.fragment.adapter.PictureDetailsPagerAdapter;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PictureDetailsPagerFragment extends AbstractFragment<Serializable> {

    /**
     * Result code passed to setResult together with the position and content id extras.
     */
    static final int ACTIVITY_RESULT_GALLERY_SELECTION = 1;

    private ViewHolder viewHolder;
    private Gallery gallery;

    @Override
    protected View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState,
                                final View view) {

        // Lets the user rotate freely while the pager is shown; onDetach hands orientation back
        // with SCREEN_ORIENTATION_BEHIND.
        if(getActivity()!=null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        }

        final View rootView = inflater.inflate(R.layout.srflib_fragment_picture_pager,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();

        // The holder finds its views through the activity, not through the view passed in, so each
        // lookup returns the first view with that id anywhere in the activity window.
        viewHolder = new ViewHolder(activity);
        Bundle arguments = requireActivity().getIntent().getExtras();
        // Both the extras and the gallery are required; a missing one ends here with a
        // NullPointerException instead of failing later in the pager.
        Objects.requireNonNull(arguments);
        gallery = (Gallery)arguments.getSerializable("ch.srf.android.component.PICTURE_DETAILS_MODELS");
        Objects.requireNonNull(gallery);

        List<GalleryImage>galleryImageList = gallery.getImages();
        PictureDetailsPagerAdapter adapter = new PictureDetailsPagerAdapter(this, galleryImageList);
        // The adapter must be set before updateCurrentIndex below, which moves the pager to the
        // starting page.
        viewHolder.pager.setAdapter(adapter);
        viewHolder.pager.addOnPageChangeListener(new OnPageChangeListener());
        // With one image a "1/1" counter says nothing, so it is hidden.
        if (gallery.getImages().size() == 1) {
            viewHolder.textViewIndex.setVisibility(View.GONE);
        }

        updateCurrentIndex(gallery.getCurrentIndex());
        setDescriptionText(gallery.getCurrentIndex());

        if (getActivity() instanceof ActivityLifeCycleSupport) {
            ((ActivityLifeCycleSupport)getActivity()).getLifeCycleHelper().pushCallback("onBackPressed", () -> {
                Intent data = new Intent();
                data.putExtra("ch.srf.android.component.POSITION",viewHolder.pager.getCurrentItem());
                data.putExtra("ch.srf.android.component.CONTENT_ID",gallery.getId());
                getActivity().setResult(ACTIVITY_RESULT_GALLERY_SELECTION,data);
            });
        }

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final ViewGroup info = viewHolder.info;
        // Only the bottom padding of the info block changes with orientation; any other
        // orientation value leaves the padding as it is.
        if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            info.setPaddingRelative(info.getPaddingLeft(),info.getPaddingTop(),info.getPaddingRight(),requireContext().getResources().getDimensionPixelSize(R.dimen.picture_pager_padding_bottom_landscape));
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            info.setPaddingRelative(info.getPaddingLeft(),info.getPaddingTop(),info.getPaddingRight(),requireContext().getResources().getDimensionPixelSize(R.dimen.picture_pager_padding_bottom_portrait));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(getActivity()!=null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        }
    }

    private void updateCurrentIndex(int newPosition) {
        viewHolder.pager.setCurrentItem(newPosition);
        // Also stores the index in the shared Gallery, which the page-change listener then sends
        // on the event bus.
        gallery.setCurrentIndex(newPosition);
        // set textView text
        String indexText = 1 + newPosition + "/" + gallery.getImages().size();
        viewHolder.textViewIndex.setText(indexText);
    }

    private void setDescriptionText(int position) {
        // position must be a valid index into the image list, as List.get throws otherwise.
        GalleryImage galleryImage = gallery.getImages().get(position);
        viewHolder.textViewImageTitle.setText(galleryImage.getTitle());
        viewHolder.textViewImageDescription.setText(galleryImage.getDescription());
        viewHolder.textViewImageSource.setText(galleryImage.getSource());
    }



    private static class ViewHolder {
        TextView textViewIndex;
        TextView textViewImageTitle;
        TextView textViewImageDescription;
        TextView textViewImageSource;
        ViewPager pager;
        ViewGroup info;
        ViewGroup toolbar;

        ViewHolder(Activity activity) {
            textViewIndex = activity.findViewById(R.id.srflib_fragment_picture_pager_index);
            textViewImageTitle = activity.findViewById(R.id.srflib_fragment_picture_pager_info_title);
            textViewImageDescription = activity.findViewById(R.id.srflib_fragment_picture_pager_info_description);
            textViewImageSource = activity.findViewById(R.id.srflib_fragment_picture_pager_info_source);
            pager = activity.findViewById(R.id.srflib_fragment_picture_pager);
            info = activity.findViewById(R.id.srflib_fragment_picture_pager_info);
            toolbar = activity.findViewById(R.id.toolbar);
        }
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //no op
        }

        @Override
        public void onPageSelected(int position) {
            // Runs before the event is pushed so receivers get the gallery with its current index
            // already updated.
            updateCurrentIndex(position);
            getEventBus().push("event.component.web.webGalleryIndexUpdate", gallery);
            setDescriptionText(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //no op
        }
    }
}
