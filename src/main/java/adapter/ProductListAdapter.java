/*
 * Binds AbsAdapter's ProductInfoModel items to the platform's two-line list row. The SKU name goes
 * in the first line and the SKU reference price in the second, both as given.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.material.model.ProductInfoModel;

/** The rows of the store product search: the product's name and price. */
public class ProductListAdapter extends AbsAdapter<ProductInfoModel> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The false argument inflates with the parent's layout params without attaching the row,
        // because RecyclerView attaches it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item comes from AbsAdapter's getItem. The two standard ids text1 and text2 are the
        // lines of simple_list_item_2.
        ProductInfoModel product = getItem(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(product.getSkuName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(product.getSkuReferPrice());
    }
}
