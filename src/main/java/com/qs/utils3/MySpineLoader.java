/*
 * Loads Spine skeletons through libGDX's AssetManager as MySpineData. getDependencies runs first
 * and stores the atlas path, format and scale in fields, then declares the atlas as a dependency.
 * loadAsync reads that loaded atlas and parses the skeleton into mysp, which loadSync returns.
 * State passes between these calls only through the fields.
 */
package com.qs.utils3;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonJson;

public class MySpineLoader extends AsynchronousAssetLoader<MySpineData, MySpineLoader.MySpineLoaderParameter> {

    String atlasFileName;
    MySpineData mysp;
    MySpineData.SkeletonType skeltype;
    float scale;

    public MySpineLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle fileHandle, MySpineLoaderParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<>();
        atlasFileName = fileHandle.pathWithoutExtension() + ".atlas";
        if (fileHandle.extension().equalsIgnoreCase("json")) {
            skeltype = MySpineData.SkeletonType.json;
        } else {
            skeltype = MySpineData.SkeletonType.binary;
        }
        scale = 1f;
        if (parameter != null) {
            if (parameter.atlasfile != null && parameter.atlasfile.length() > 0)
                atlasFileName = parameter.atlasfile;
            if (parameter.spinetype != null)
                skeltype = parameter.spinetype;
            // The parameter's scale replaces the reset 1 even when it is 0.
            scale = parameter.scale;
        }
        dependencies.add(new AssetDescriptor<>(atlasFileName, TextureAtlas.class, null));
        return dependencies;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle fileHandle, MySpineLoaderParameter parameter) {
        mysp = new MySpineData();
        // get succeeds because the atlas was declared as a dependency and is loaded before
        // loadAsync runs.
        mysp.textureAtlas = manager.get(atlasFileName, TextureAtlas.class);
        if (skeltype.equals(MySpineData.SkeletonType.json)) {
            mysp.skeletonJson = new SkeletonJson(mysp.textureAtlas);
            mysp.skeletonJson.setScale(scale);
            mysp.skeletonData = mysp.skeletonJson.readSkeletonData(fileHandle);
        } else if (skeltype.equals(MySpineData.SkeletonType.binary)) {
            mysp.skeletonBinary = new SkeletonBinary(mysp.textureAtlas);
            mysp.skeletonBinary.setScale(scale);
            mysp.skeletonData = mysp.skeletonBinary.readSkeletonData(fileHandle);
        } else {
            throw new GdxRuntimeException("SPINE ERROR");
        }
    }

    @Override
    public MySpineData loadSync(AssetManager manager, String fileName, FileHandle fileHandle, MySpineLoaderParameter parameter) {
        // Returns the object built in loadAsync; the field is not cleared.
        return mysp;
    }

    /**
     * An empty atlasfile or a null spinetype is ignored, so the choices based on file name stand.
     */
    public static class MySpineLoaderParameter extends AssetLoaderParameters<MySpineData> {
        public float scale = 1f;
        public String atlasfile;
        public MySpineData.SkeletonType spinetype;

        public MySpineLoaderParameter(float scale) {
            this.scale = scale;
        }
    }
}
