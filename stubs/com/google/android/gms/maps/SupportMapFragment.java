// Stand-in for Play services Maps' SupportMapFragment (the registry serves no Maps build): a blank
// fragment whose map (the GoogleMap stand-in, vi.c_2) is handed to the callbacks given to x1
// (getMapAsync) once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import vi.c_2;
import vi.d_2;

public class SupportMapFragment extends Fragment {
    private final c_2 map = new c_2();
    private final List<d_2> pending = new ArrayList<>();
    private boolean ready;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        for (d_2 callback : pending) {
            callback.H0(map);
        }
        pending.clear();
    }

    public void x1(d_2 callback) {
        if (ready) {
            callback.H0(map);
        } else {
            pending.add(callback);
        }
    }
}
