/*
 * Builds ContactUserAdapter's rows with a fixed user type of 4, taking only a Context.
 */
package adapter;

import android.content.Context;

/** The experts of the picked department (find an expert), one a row as the connection map shows people. */
public class SubCategoryAdapter extends ContactUserAdapter {

    public SubCategoryAdapter(Context context) {
        super(context, 4);
    }
}
