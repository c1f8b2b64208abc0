/*
 * Keeps a map from frame block id to a list of portal boxes, each tagged with a dimension id, and
 * saves and loads that map as NBT. Each tag key is a block id string holding a list of compounds,
 * each with a "portal" compound of "from" and "to" positions plus a "dim" string. Lookups by block
 * id go through computeIfAbsent, so asking about an unknown id stores an empty list under it. That
 * id then appears in getBlockIds and is written out. List order matters, because getNext treats a
 * list as a ring and getLast reads its end.
 */
package torraro.colourful_portals.portal;

import dev.onyxstudios.cca.api.v3.component.Component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_5217;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.util.Pair;

public class PortalListComponent implements Component {

    /**
     * Stored at construction; nothing in this class reads it afterwards.
     */
    private final class_5217 worldProperties;
    // portal boxes with their dimension, grouped by the id of the frame block
    HashMap<class_2960, List<Pair<class_3341, class_2960>>> portalsPerPortalBlock = new HashMap<>();

    public PortalListComponent(class_5217 worldProperties){

        this.worldProperties = worldProperties;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // A null tag, or one for which method_33133 holds, leaves the map unchanged.
        if((tag == null) || tag.method_33133())
            return;


        // Each key is a frame block id, and its rebuilt list replaces any list already held for
        // that id.
        for (var blockString : tag.method_10541()){

            // 10 is the compound tag type
            var portalsWithDim = tag.method_10554(blockString, 10);

            var portals = new ArrayList<Pair<class_3341, class_2960>>();

            for (int i = 0; i < portalsWithDim.size(); i++) {
                var portalWithDim = portalsWithDim.method_10602(i);

                var portalCompound = portalWithDim.method_10562("portal");
                // The box is rebuilt from the two positions that writeToNbt builds from the box's
                // own six coordinate getters.
                var portal = class_3341.method_34390(
                        class_2512.method_10691(portalCompound.method_10562("from")),
                        class_2512.method_10691(portalCompound.method_10562("to"))
                );

                var dimension = class_2960.method_12829(portalWithDim.method_10558("dim"));
                portals.add(Pair.of(portal,dimension));
            }
            portalsPerPortalBlock.put(class_2960.method_12829(blockString),portals);
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        for (var portalBlockId: portalsPerPortalBlock.keySet()) {
            class_2499 portalsWithDimList = new class_2499();
            tag.method_10566(portalBlockId.toString(), portalsWithDimList);

            for (var portalWithDim : portalsPerPortalBlock.get(portalBlockId)) {
                var portalWithDimCompound = new class_2487();
                portalsWithDimList.add(portalWithDimCompound);

                class_2487 portalCompound = new class_2487();
                portalWithDimCompound.method_10566("portal",portalCompound);

                portalWithDimCompound.method_10582("dim",portalWithDim.second.toString());

                var portal = portalWithDim.first;

                // from and to carry the box's two corners as positions, matching the "from" and
                // "to" keys that readFromNbt reads back.
                class_2338 from =new class_2338( portal.method_35415(),portal.method_35416(),portal.method_35417());
                class_2338 to = new class_2338(portal.method_35418(),portal.method_35419(),portal.method_35420());

                portalCompound.method_10566("from",class_2512.method_10692(from));
                portalCompound.method_10566("to",class_2512.method_10692(to));
            }
        }
        ColourfulPortalsMod.LOGGER.debug("portals {}", tag.toString());
    }

    public List<class_3341> getContainingPortals(class_2960 blockId, class_2338 pos, class_2960 dim) {

        // Keeps only pairs whose stored dimension equals dim and whose box passes method_14662 for
        // pos. The result is a new list, so callers can change the component while iterating it.
        return  portalsPerPortalBlock.computeIfAbsent(blockId, i-> new ArrayList<>()).stream()
                .filter(portalWithDim -> portalWithDim.second.equals(dim) && portalWithDim.first.method_14662(pos)).map(p->p.first).toList();
    }

    public void createPortal(class_2960 blockId, Pair<class_3341, class_2960> portalWithDim) {
        List<Pair<class_3341, class_2960>> portals = portalsPerPortalBlock.computeIfAbsent(blockId,i->new ArrayList<>());
        // An equal pair is stored only once, so placing or igniting the same frame again adds no
        // duplicate. This relies on Pair equality.
        if (!portals.contains(portalWithDim))
            portals.add(portalWithDim);
    }

    public void removePortal(class_2960 blockId, Pair<class_3341, class_2960> portalWithDim) {
        List<Pair<class_3341, class_2960>> portals = portalsPerPortalBlock.computeIfAbsent(blockId,i->new ArrayList<>());
        // Removes one equal pair. An absent pair changes nothing, apart from creating an empty
        // list for an unknown id.
        portals.remove(portalWithDim);
    }

    public List<Pair<class_3341, class_2960>> getPortals(class_2960 blockId){
        // Returns the stored list itself, so later changes made through the component show up in
        // it.
        return portalsPerPortalBlock.computeIfAbsent(blockId, i->new ArrayList<>());
    }

    public Set<class_2960> getBlockIds(){
        // This is the live key set, and it includes ids that only gained an empty list through a
        // lookup.
        return portalsPerPortalBlock.keySet();
    }

    public Pair<class_3341, class_2960> getNext(class_2960 blockId, class_3341 portal, class_2960 dim) {
        List<Pair<class_3341, class_2960>> portals = portalsPerPortalBlock.computeIfAbsent(blockId,i->new ArrayList<>());
        Pair<class_3341, class_2960> portalWithDim = Pair.of(portal, dim);

        // Walks the list as a ring. With [A,B,C], C gives index 3, which wraps to A, and A gives
        // B. A pair not in the list gives -1 + 1 = 0, so the first entry is returned. The list is
        // expected to be non-empty.
        int nextIndex = portals.indexOf(portalWithDim) + 1;
        if (nextIndex >= portals.size())
            return portals.get(0);

        return portals.get(nextIndex);
    }

    public boolean containsPortal(class_2960 blockId, Pair<class_3341, class_2960> portal) {
        List<Pair<class_3341, class_2960>> portals = portalsPerPortalBlock.computeIfAbsent(blockId,i->new ArrayList<>());
        return portals.contains(portal);
    }

    public Pair<class_3341, class_2960> getLast(class_2960 blockId) {
        List<Pair<class_3341, class_2960>> portals = portalsPerPortalBlock.computeIfAbsent(blockId,i->new ArrayList<>());

        // Expects at least one entry for blockId; entries added by createPortal are appended, so
        // the newest one is last.
        return portals.get(portals.size() - 1);
    }
}
