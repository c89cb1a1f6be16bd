/*
 * RecyclerView adapter for multimedia list elements. Each row shows a name, an image and a type
 * label. setData replaces the rows and refreshes the whole list. Binding fills a ViewHolder and
 * sends row taps to the OnItemClickListener given to the constructor. The label is picked in a
 * fixed order: audio, then gallery images, then video, then empty. MultimediaFragment.onItemClick
 * uses the same order, so the label matches what a tap opens.
 */
package pl.wm.aktywnadolinarzekiwarty.multimedia;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pl.wm.aktywnadolinarzekiwarty.R;
import pl.wm.database.lists_elements;
import pl.wm.database.lists_elements_images;
import pl.wm.mobilneapi.data.DataHelpers;
import pl.wm.mobilneapi.data.MObjects;

public class MultimediaAdapter extends RecyclerView.Adapter<MultimediaAdapter.ViewHolder> {

    /**
     * Called on every row tap without a null check, so the constructor must get a non-null
     * listener.
     */
    private OnItemClickListener<lists_elements> onItemClickListener;

    /**
     * The adapter owns this list. setData copies elements into it, so later changes to the
     * caller's list do not reach the adapter until setData is called again.
     */
    private List<lists_elements> lists_elementsList = new ArrayList<>();

    public MultimediaAdapter(OnItemClickListener<lists_elements> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<lists_elements> lists_elementsList) {
        this.lists_elementsList.clear();
        this.lists_elementsList.addAll(lists_elementsList);
        // Refreshes every row, since the whole contents may have changed.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multimedia, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final lists_elements lists_elements = lists_elementsList.get(position);
        holder.setElement(lists_elements);
        // A new listener is set on each bind and holds the element for this position, so a
        // recycled view reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(lists_elements);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists_elementsList.size();
    }


    /**
     * Caches the three row views so findViewById runs only once per created view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView type;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.type);
            image = itemView.findViewById(R.id.image);
        }

        private void setElement(lists_elements lists_elements) {
            name.setText(lists_elements.getName());
            ImageLoader.getInstance().displayImage(DataHelpers.imageUrl(lists_elements.getImage()), image);
            // A non-empty audio string decides the label on its own, and no image or video query
            // is made. For example, an element with audio and gallery images is labelled audio.
            if(lists_elements.getAudio()!=null && lists_elements.getAudio().length()>0){
                type.setText(type.getContext().getString(R.string.type_audio));
            }else{
                setMultimediaElement(lists_elements);
            }
        }

        public void setMultimediaElement(lists_elements lists_elements) {
            // Runs database queries on every bind. Images are checked first, so an element with
            // both images and videos gets the gallery label.
            List<lists_elements_images> lists_elements_imagesList = MObjects.getListElementsImages_Images(lists_elements.getId());
            if (lists_elements_imagesList != null && !lists_elements_imagesList.isEmpty()) {
                type.setText(type.getContext().getString(R.string.type_galery));
                return;
            }
            lists_elements_imagesList = MObjects.getListElementsImages_Video(lists_elements.getId());
            if (lists_elements_imagesList != null && !lists_elements_imagesList.isEmpty()) {
                type.setText(type.getContext().getString(R.string.type_video));
                return;

            }
            // Used when the element has no audio, no images and no videos.
            type.setText(type.getContext().getString(R.string.type_empty));
        }
    }
}
