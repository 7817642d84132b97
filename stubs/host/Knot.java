// Stand-in for Fabric Loader's launcher (Fabric Loader is not served here). With the real Mixin library it
// applies the mixin configs that fabric.mod.json names, loads the game, Fabric API and the mod through a
// transforming class loader, and starts the stand-in game. Argument: the game directory.
package host;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Fabric Loader's Knot defines game and mod classes from its own class path. This loader reads
 * every class through the parent's resources.
 */
public final class Knot extends ClassLoader {
	/** Loaded here, through the transformer; everything else comes from the parent. */
	private static final String[] TRANSFORMED = {"net.minecraft.", "net.fabricmc.fabric.", "com.velderen."};

	static {
		registerAsParallelCapable();
	}

	private IMixinTransformer transformer;

	private Knot(ClassLoader parent) {
		super("knot", parent);
	}

	public static void main(String[] args) throws Throwable {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Path gameDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
		Knot knot = new Knot(Knot.class.getClassLoader());
		Thread.currentThread().setContextClassLoader(knot);
		MixinServiceKnot.classLoader = knot;
		FabricLoader loader = FabricLoader.load(gameDir, knot);

		MixinBootstrap.init();
		loader.getMixinConfigs().forEach(Mixins::addConfiguration);
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		knot.transformer = MixinServiceKnot.createTransformer();

		try {
			Class.forName("net.minecraft.client.main.Main", true, knot).getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (Arrays.stream(TRANSFORMED).noneMatch(name::startsWith)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				String file = name.replace('.', '/') + ".class";
				URL url = getParent().getResource(file);
				if (url == null) throw new ClassNotFoundException(name);
				byte[] bytes;
				try (InputStream in = url.openStream()) {
					bytes = in.readAllBytes();
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				bytes = transformer.transformClassBytes(name, name, bytes);
				// The code source is the folder or jar that holds the class.
				String location = url.toString();
				CodeSource source;
				try {
					source = new CodeSource(new URL(location.substring(0, location.length() - file.length())), (Certificate[]) null);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				c = defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(source, null));
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}
}
