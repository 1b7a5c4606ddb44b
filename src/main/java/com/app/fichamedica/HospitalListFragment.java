package com.app.fichamedica;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.fichamedica.adapter.HospitalAdapter;
import com.app.fichamedica.database.MarkerDatabase;
import com.app.fichamedica.model.MapMarker;

/**
 * Pagina 2 da tela principal: lista dos hospitais salvos. O mapa (HospitalMapFragment) abre por
 * cima dela, em hospitaisListLayout.
 */
public class HospitalListFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {

    // imagem do mapa, posta pelo MapSnapshotCallback
    ImageView mapSnapshot;
    private View listContent;
    private RecyclerView recyclerView;
    private HospitalAdapter adapter;
    // mapa aberto por ultimo, para ler o que ele mudou quando fechar
    private HospitalMapFragment hospitalMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hospital_list, container, false);
        mapSnapshot = (ImageView) rootView.findViewById(R.id.mapSnapshot);
        listContent = rootView.findViewById(R.id.hospitaisListContent);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewHospitais);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadHospitals();
        getFragmentManager().addOnBackStackChangedListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroyView();
    }

    private void loadHospitals() {
        adapter = new HospitalAdapter(MarkerDatabase.getInstance(getContext()).getAllMarkers());
        recyclerView.setAdapter(adapter);
    }

    // true quando ja ha um hospital salvo com esse nome
    boolean containsHospital(String name) {
        for (MapMarker marker : MarkerDatabase.getInstance(getContext()).getAllMarkers())
            if (marker.getTitle().equals(name)) return true;
        return false;
    }

    // o mapa abriu ou fechou: poe a lista e o mapa em dia
    @Override
    public void onBackStackChanged() {
        boolean mapOpen = getFragmentManager().getBackStackEntryCount() > 0;
        listContent.setVisibility(mapOpen ? View.INVISIBLE : View.VISIBLE);
        if (mapOpen) {
            hospitalMap = (HospitalMapFragment) getFragmentManager().findFragmentByTag("TAG_HOSPITAL_MAP");
            // a lista apagou hospitais: refaz os marcadores do mapa
            if (adapter.hasChanges && hospitalMap.googleMap != null) {
                hospitalMap.clearMap();
                hospitalMap.addHospitalMarkers();
                adapter.hasChanges = false;
            }
        } else if (hospitalMap != null && hospitalMap.markersChanged) {
            // o mapa incluiu ou apagou hospitais: recarrega a lista
            hospitalMap.markersChanged = false;
            loadHospitals();
        }
    }
}
