// Stand-in for the maker's word service (apalabrados/index.php, apalabrados/palabra.php and
// emailApalabrados.php), which can't be had here. It answers those three requests for whatever
// host name they carry, so the app reaches it through the JVM's proxy settings, and it does the
// real work over Debian's word lists (wamerican, wspanish, wcatalan, wfrench, wngerman, wdutch,
// witalian, wportuguese, wswedish).
//
//   java stubs/wordservice/WordService.java PORT [WORD_LIST_FOLDER]   (default /usr/share/dict)
package wordservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class WordService {
	// The app's language codes and the word list that each reads
	static final Map<String, String> LISTAS = Map.of("ENG", "american-english", "ESP", "spanish",
			"VAL", "catalan", "FR", "french", "GER", "ngerman", "HOL", "dutch", "IT", "italian",
			"PT", "portuguese", "SWE", "swedish");
	// One letter-value table for every language; a letter not in it is worth 1, a wildcard 0
	static final Map<Character, Integer> VALORES = new HashMap<>();
	static {
		for (String par : "a1 b3 c3 d2 e1 f4 g2 h4 i1 j8 k5 l1 m3 n1 o1 p3 q10 r1 s1 t1 u1 v4 w4 x8 y4 z10 \u00f18".split(" ")) {
			VALORES.put(par.charAt(0), Integer.parseInt(par.substring(1)));
		}
	}

	private final Path carpeta;
	private final Map<String, Set<String>> listas = new ConcurrentHashMap<>();

	WordService(Path carpeta) {
		this.carpeta = carpeta;
	}

	public static void main(String[] args) throws IOException {
		Path carpeta = Paths.get(args.length > 1 ? args[1] : "/usr/share/dict");
		HttpServer server = start(Integer.parseInt(args[0]), carpeta);
		System.out.println("Word service on 127.0.0.1:" + server.getAddress().getPort() + ", word lists in " + carpeta);
	}

	/** Starts the service on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, Path carpeta) throws IOException {
		WordService servicio = new WordService(carpeta);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/apalabrados/index.php", e -> {
			Map<String, String> p = parametros(e);
			responder(e, servicio.buscar(p.get("caracteres"), Integer.parseInt(p.get("comodines")), p.get("idioma"), p.get("patron")));
		});
		server.createContext("/apalabrados/palabra.php", e -> {
			Map<String, String> p = parametros(e);
			responder(e, servicio.lista(p.get("idioma")).contains(p.get("palabra").toLowerCase()) ? "OK" : "NO");
		});
		server.createContext("/emailApalabrados.php", e -> {
			Map<String, String> p = parametros(e);
			if (p.get("mensaje").isEmpty() || p.get("email").isEmpty()) {
				responder(e, "ERROR");
				return;
			}
			System.out.println("Message from " + p.get("email") + ": " + p.get("mensaje"));
			responder(e, "OK");
		});
		server.start();
		return server;
	}

	/** The words of the language's list, lower case, letters only; an unknown language has none. */
	Set<String> lista(String idioma) {
		return listas.computeIfAbsent(String.valueOf(idioma), clave -> {
			Set<String> palabras = new TreeSet<>();
			Path fichero = carpeta.resolve(LISTAS.getOrDefault(clave, "-"));
			try {
				for (String linea : Files.readAllLines(fichero, StandardCharsets.UTF_8)) {
					String palabra = linea.trim().toLowerCase();
					if (!palabra.isEmpty() && palabra.chars().allMatch(Character::isLetter)) {
						palabras.add(palabra);
					}
				}
			} catch (IOException e) {
				System.out.println("No word list for " + clave + ": " + fichero);
			}
			return palabras;
		});
	}

	static int valor(char letra) {
		return VALORES.getOrDefault(letra, 1);
	}

	/**
	 * The points of the word laid with the rack's letters, up to comodines wildcards, and patron
	 * (already on the board) inside it; -1 when it can't be laid. Rack letters go before wildcards.
	 */
	static int puntuar(String palabra, String letras, int comodines, String patron) {
		int mejor = -1;
		for (int i = palabra.indexOf(patron); i >= 0; i = palabra.indexOf(patron, i + 1)) {
			String resto = palabra.substring(0, i) + palabra.substring(i + patron.length());
			if (resto.isEmpty()) {
				continue;
			}
			StringBuilder atril = new StringBuilder(letras);
			int libres = comodines;
			int puntos = 0;
			for (char c : (resto + patron).toCharArray()) {
				puntos += valor(c);
			}
			for (char c : resto.toCharArray()) {
				int j = atril.indexOf(String.valueOf(c));
				if (j >= 0) {
					atril.deleteCharAt(j);
				} else if (libres > 0) {
					libres--;
					puntos -= valor(c);
				} else {
					puntos = -1;
					break;
				}
			}
			mejor = Math.max(mejor, puntos);
			if (patron.isEmpty()) {
				break;
			}
		}
		return mejor;
	}

	/** The index.php answer: the words by points, best first, and by length, longest first. */
	String buscar(String caracteres, int comodines, String idioma, String patron) {
		String letras = caracteres.toLowerCase();
		String dentro = patron == null ? "" : patron.trim().toLowerCase();
		List<String> palabras = new ArrayList<>();
		Map<String, Integer> puntos = new HashMap<>();
		for (String palabra : lista(idioma)) {
			int p = puntuar(palabra, letras, comodines, dentro);
			if (p >= 0) {
				palabras.add(palabra);
				puntos.put(palabra, p);
			}
		}
		palabras.sort(Comparator.comparing((String w) -> -puntos.get(w)).thenComparing(w -> w));
		StringBuilder porPuntos = new StringBuilder();
		for (String palabra : palabras) {
			porPuntos.append(porPuntos.length() > 0 ? "," : "").append(elemento(palabra, puntos.get(palabra)));
		}
		// A stable sort: within a length, the words keep their order by points
		palabras.sort(Comparator.comparing((String w) -> -w.length()));
		StringBuilder porLongitud = new StringBuilder();
		int longitud = 0;
		for (String palabra : palabras) {
			if (palabra.length() != longitud) {
				longitud = palabra.length();
				porLongitud.append(porLongitud.length() > 0 ? "," : "").append("{\"cabecera\":\"" + longitud + "\"}");
			}
			porLongitud.append(",").append(elemento(palabra, puntos.get(palabra)));
		}
		return "[{\"respuesta\":{\"mensaje\":\"" + palabras.size() + " words\",\"resultadoPuntos\":{\"cuantos\":\""
				+ palabras.size() + "\",\"elementos\":[" + porPuntos + "]},\"resultadoLongitud\":{\"elementos\":["
				+ porLongitud + "]}}}]";
	}

	static String elemento(String palabra, int puntos) {
		return "{\"palabra\":\"" + palabra + "\",\"puntos\":\"" + puntos + "\"}";
	}

	static Map<String, String> parametros(HttpExchange e) {
		Map<String, String> parametros = new HashMap<>();
		String consulta = e.getRequestURI().getRawQuery();
		for (String par : consulta == null ? new String[0] : consulta.split("&")) {
			int igual = par.indexOf('=');
			if (igual > 0) {
				parametros.put(par.substring(0, igual), URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
			}
		}
		return parametros;
	}

	static void responder(HttpExchange e, String cuerpo) throws IOException {
		byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
		e.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		e.sendResponseHeaders(200, bytes.length);
		try (OutputStream salida = e.getResponseBody()) {
			salida.write(bytes);
		}
	}
}
