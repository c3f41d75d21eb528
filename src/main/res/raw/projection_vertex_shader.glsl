attribute vec4 av_Position;
attribute vec2 af_Position;
uniform mat4 u_Matrix;
varying vec2 v_TexCoord;

void main() {
    v_TexCoord = af_Position;
    gl_Position = u_Matrix * av_Position;
}
